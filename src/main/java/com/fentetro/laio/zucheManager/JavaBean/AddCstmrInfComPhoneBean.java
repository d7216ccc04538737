/*
 * Plain holder for one company name and one phone number with getters and setters; the capitalised
 * field names are kept as they stand and nothing is validated.
 */
package com.fentetro.laio.zucheManager.JavaBean;

/**
 * One company / phone pair listed in DialogCarusephoneNew.
 */
public class AddCstmrInfComPhoneBean {

    private String Company;
    private String Phone;

    public String getCompany() {
        return Company;
    }

    public void setCompany(String Company) {
        this.Company = Company;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }
}
