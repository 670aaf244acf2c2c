package com.zalveren.miaolive.model;

/**
 * An invite red packet of the split-pack activity; nothing in the app's code reads or builds it.
 */
public class SplitPackInviteRedInfo {


}
