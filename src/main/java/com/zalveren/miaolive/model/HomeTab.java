package com.zalveren.miaolive.model;

/**
 * The tab type the multiplayer gift panel (ui.multiplayervideo.view) names; it is the app's
 * com.tg.base.model.HomeTab under this package's name.
 */
public class HomeTab extends com.tg.base.model.HomeTab {
}
