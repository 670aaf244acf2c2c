/*
 * Outer holder with no members of its own, used to group the nested PropModel; PropModel is
 * static, so it is built without a PropGift instance.
 */
package com.zalveren.miaolive.model.prop;

/**
 * Props received as gifts.
 */
public class PropGift {

    /**
     * number more of the prop (gift) id were received; the package adds them to its count.
     */
    public static class PropModel {
        private int id;
        private int number;

        /**
         * Both values are fixed here and have no setters; number is an amount to add, not a total.
         */
        public PropModel(int id, int number) {
            this.id = id;
            this.number = number;
        }

        public int getId() {
            return id;
        }

        public int getNumber() {
            return number;
        }
    }
}
