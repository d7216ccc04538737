/*
 * Holds one custom permission name as a string constant for use in code.
 */
package com.fentetro.laio.zucheManager;

public final class Manifest {
  public static final class permission {
    public static final String laiovehiclegps = "baidu.push.permission.WRITE_PUSHINFOPROVIDER.com.fentetro.laio.laiovehiclegps";
  }
}
