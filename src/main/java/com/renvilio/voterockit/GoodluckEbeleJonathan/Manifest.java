package com.renvilio.voterockit.GoodluckEbeleJonathan;

public final class Manifest {

  /**
   * Provides definitions for the permissions.
   */
  public static final class permission {
    /** The permission name for receiving data from Google C2D Messaging. */
    public static final String C2D_MESSAGE = "com.renvilio.voterockit.GoodluckEbeleJonathan.permission.C2D_MESSAGE";
    /**
     * Permission name scoped to the application package, like C2D_MESSAGE above.
     */
    public static final String MAPS_RECEIVE = "com.renvilio.voterockit.GoodluckEbeleJonathan.permission.MAPS_RECEIVE";
  }
}
