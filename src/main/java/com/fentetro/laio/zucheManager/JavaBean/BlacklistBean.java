/*
 * Carries the hits of a BLACKLIST check, one Blackinfo per matching person, with field names
 * matching the keys of the sample JSON.
 */
package com.fentetro.laio.zucheManager.JavaBean;

import java.util.List;

/**
 * Blacklist check result (D of BLACKLIST). Only the first hit is shown.
 */
public class BlacklistBean {

    /**
     * List : [{"Name":"string","Tel":"string","Note":"string"}]
     */

    private List<Blackinfo> List;

    /**
     * The list is null until setList runs, so callers check for both null and empty before reading
     * the first entry.
     */
    public List<Blackinfo> getList() {
        return List;
    }

    public void setList(List<Blackinfo> List) {
        this.List = List;
    }

    /**
     * One blacklisted entry: a name, a phone and a note, kept as plain strings without validation.
     */
    public static class Blackinfo {
        private String Name;
        private String Tel;
        private String Note;

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getTel() {
            return Tel;
        }

        public void setTel(String Tel) {
            this.Tel = Tel;
        }

        public String getNote() {
            return Note;
        }

        public void setNote(String Note) {
            this.Note = Note;
        }
    }
}
