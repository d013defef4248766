/*
 * Holds the C2D_MESSAGE permission name as a string constant.
 */
package com.landatro.whosfaster;

public final class Manifest {
   public final static class permission {
      public final static String C2D_MESSAGE = "com.landatro.whosfaster.permission.C2D_MESSAGE";
   }
}
