package com.fentetro.laio.zucheManager.JavaBean;

/**
 * One user-defined charge sent in "Udefinefee" (turned into JSON by CommonUtil.bean2JSONObject,
 * keys = field names).
 */
public class UserChargeUploadBean {

    private int Subjectid;
    private String Name;
    private String Num;
    private float Amount;

    public void setSubjectid(int Subjectid) {
        this.Subjectid = Subjectid;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public void setNum(String Num) {
        this.Num = Num;
    }

    public void setAmount(float Amount) {
        this.Amount = Amount;
    }
}
