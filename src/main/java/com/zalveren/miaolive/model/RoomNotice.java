package com.zalveren.miaolive.model;

/**
 * A room notice to show in the live room (room message handled by TopLayerFragment, shown by
 * RoomNoticeView); no field of it is read in the app's code.
 */
public class RoomNotice {


}
