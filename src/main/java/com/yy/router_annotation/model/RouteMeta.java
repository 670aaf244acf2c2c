package com.yy.router_annotation.model;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class RouteMeta {


}
