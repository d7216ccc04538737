/*
 * Collects the fields sent from the use-car duration screen. SendBean has setters only, so its
 * values can leave the object only through reflection or serialisation, not through getters.
 */
package com.fentetro.laio.zucheManager.JavaBean;

/**
 * Use-car duration (用车时长) entered on AddUseCarDurationActivity.
 */
public class CarDurationBean {

    public static class SendBean {
        private String StartTime;
        private String EndTime;
        /**
         * PreDays is a whole count held as an int. StartTime and EndTime stay text, so no ordering
         * between them is checked here.
         */
        private int PreDays;
        private String Totaluuid;
        private int Renttype;

        public void setStartTime(String StartTime) {
            this.StartTime = StartTime;
        }

        public void setEndTime(String EndTime) {
            this.EndTime = EndTime;
        }

        public void setPreDays(int PreDays) {
            this.PreDays = PreDays;
        }

        public void setTotaluuid(String Totaluuid) {
            this.Totaluuid = Totaluuid;
        }

        public void setRenttype(int Renttype) {
            this.Renttype = Renttype;
        }
    }
}
