package com.zalveren.miaolive.model;

/**
 * An EventBus signal that a tourist login succeeded; the me pages refresh. It carries nothing.
 */
public class TouristLoginSuccess {


}
