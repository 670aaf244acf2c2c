package com.zalveren.miaolive.model;

/**
 * A city of the city list (/static/GetCity.txt) that the home screen stores through
 * RedDotManager.saveCities; no field of it is read in the app's code.
 */
public class CityInfo {


}
