/*
 * First-level entry that supplies its list of second-level entries, typed by Snd.
 */
package com.pelvenor.WheelPicker.src.main.java.cn.qqtheme.framework.entity;

import java.util.List;

public interface LinkageFirst<Snd> extends LinkageItem {

    List<Snd> getSeconds();

}
