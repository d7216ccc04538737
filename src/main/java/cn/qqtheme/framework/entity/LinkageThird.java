/*
 * Last-level entry; it adds nothing beyond the name and id it inherits.
 */
package com.pelvenor.WheelPicker.src.main.java.cn.qqtheme.framework.entity;

public interface LinkageThird extends LinkageItem {

}
