/*
 * Extends the shared reservation bean with a chauffeured trip: origin, destination and schedule
 * strings, each null until set. It inherits Serializable, so it travels as the same extra as its
 * parent.
 */
package com.fentetro.laio.zucheManager.JavaBean.Reservation.OtherDrive;

import com.fentetro.laio.zucheManager.JavaBean.Reservation.ReservationRegistrationBean;

/**
 * What has been entered so far on the OtherDrive reservation registration / edit screens.
 */
public class ReservationOtherDriveRegistrationBean extends ReservationRegistrationBean {
    private String origin;
    private String destination;
    /**
     * schedule is free text; nothing here ties it to the parent's dispatch or receive times.
     */
    private String schedule;


    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getSchedule() {
        return schedule;
    }

    public void setSchedule(String schedule) {
        this.schedule = schedule;
    }
}
