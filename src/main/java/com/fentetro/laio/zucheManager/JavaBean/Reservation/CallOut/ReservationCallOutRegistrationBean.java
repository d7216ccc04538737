package com.fentetro.laio.zucheManager.JavaBean.Reservation.CallOut;

import com.fentetro.laio.zucheManager.JavaBean.Reservation.ReservationRegistrationBean;

/**
 * What has been entered so far on the CallOut reservation registration / edit screens.
 */
public class ReservationCallOutRegistrationBean extends ReservationRegistrationBean {
}
