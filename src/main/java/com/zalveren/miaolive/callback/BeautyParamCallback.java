/*
 * Three separate setters with no defaults, so an implementer must handle all of them; nothing here
 * fixes an order between the calls.
 */
package com.zalveren.miaolive.callback;

/**
 * Receives what the beauty panel's controls change: one beauty parameter, the filter's strength,
 * or the filter itself (its name and the path of its package).
 */
public interface BeautyParamCallback {

    void setBeautyParam(int key, float value);

    void setFilterStrength(float value);

    void setFilterStyle(String name, String path);
}
