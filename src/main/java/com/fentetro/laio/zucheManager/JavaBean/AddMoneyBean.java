package com.fentetro.laio.zucheManager.JavaBean;

/**
 * One added fee row (燃油费 / 其他费用) on the return / receive car info screens.
 */
public class AddMoneyBean {

    private String Note;
    private float Expense;

    public String getNote() {
        return Note;
    }

    public void setNote(String Note) {
        this.Note = Note;
    }

    public float getExpense() {
        return Expense;
    }

    public void setExpense(float Expense) {
        this.Expense = Expense;
    }
}
