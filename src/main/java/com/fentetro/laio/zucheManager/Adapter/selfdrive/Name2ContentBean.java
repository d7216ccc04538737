package com.fentetro.laio.zucheManager.Adapter.selfdrive;

/**
 * One row of the cost popup (PopUpAdapter): a name (car) and its amount text.
 */
public class Name2ContentBean {

    private String name;
    private String content;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
