package com.zalveren.miaolive.model;

/**
 * The base of the rooms the user owns (MyVoiceRoom extends it); it adds nothing of its own.
 */
public class RoomInfo {


}
