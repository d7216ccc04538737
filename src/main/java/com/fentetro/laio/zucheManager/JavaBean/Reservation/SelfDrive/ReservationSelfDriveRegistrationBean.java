package com.fentetro.laio.zucheManager.JavaBean.Reservation.SelfDrive;

import com.fentetro.laio.zucheManager.JavaBean.Reservation.ReservationRegistrationBean;

/**
 * What has been entered so far on the SelfDrive reservation registration / edit screens.
 */
public class ReservationSelfDriveRegistrationBean extends ReservationRegistrationBean {
}
