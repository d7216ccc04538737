/*
 * Package-private base for linked entries: a named wheel entry that also carries an id.
 */
package com.pelvenor.WheelPicker.src.main.java.cn.qqtheme.framework.entity;

interface LinkageItem extends WheelItem {

    Object getId();

}
