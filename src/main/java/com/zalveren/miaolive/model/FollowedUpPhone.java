package com.zalveren.miaolive.model;

/**
 * An EventBus signal: an anchor the user follows went live. The home screen shows the follow
 * tab's dot; it carries nothing.
 */
public class FollowedUpPhone {


}
