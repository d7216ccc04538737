/*
 * Root of the entry types: a serializable item that supplies a name string.
 */
package com.pelvenor.WheelPicker.src.main.java.cn.qqtheme.framework.entity;

import java.io.Serializable;

public interface WheelItem extends Serializable {

    String getName();

}
