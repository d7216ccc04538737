/*
 * Middle-level entry that exposes its list of third-level entries, typed by Trd.
 */
package com.pelvenor.WheelPicker.src.main.java.cn.qqtheme.framework.entity;

import java.util.List;

public interface LinkageSecond<Trd> extends LinkageItem {

    List<Trd> getThirds();

}
