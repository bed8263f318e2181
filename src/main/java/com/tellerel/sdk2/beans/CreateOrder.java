/*
 * Groups a numeric code, a message and a Data payload that carries an order id, amounts, a coupon
 * list, user values and a set of payment options. Every type here only stores values through
 * fields and matching get/set pairs, with no validation or computation, so whatever a caller
 * assigns is returned unchanged. How each class is nested decides how it is built: Data and Coupon
 * are static and can be created on their own, while DiscountArr, UserDetails, PayMent and the
 * payment item classes are inner classes that need an enclosing instance. Data must be set before
 * any nested value can be read.
 */
package com.tellerel.sdk2.beans;

import java.util.ArrayList;

public class CreateOrder {

    /**
     * These fields are public as well as having accessors, so code may read or write them directly
     * and skip the setters; both routes touch the same storage. An int that is never set reads 0,
     * which cannot be told apart from an explicit 0.
     */
    public int code;
    /**
     * Null until assigned, so callers must check it before reading any nested value such as the
     * order id.
     */
    public Data data;
    /**
     * Stored as given, with no link to code; a non-empty message does not by itself say anything
     * about the code value.
     */
    public String message;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Static nested class, so it can be created with new CreateOrder.Data() without an outer
     * CreateOrder. Its UserDetails and PayMent classes are not static, so those do need a Data
     * instance to be built.
     */
    public static class Data {

        /**
         * getCoupon returns this same list object, not a copy, so changes made through the
         * returned list show up in this Data; it is null when never set.
         */
        public ArrayList<Coupon> coupon;
        public String discountNote;
        /**
         * Held as an int rather than a boolean; any int is accepted and an unset value reads 0.
         */
        public int isCoupon;
        public String orderId;
        public PayMent payMent;
        /**
         * The amount is held as text while payStar is a double, so arithmetic across the two needs
         * the string parsed first; nothing here checks that it holds a number.
         */
        public String payMoney;
        public double payStar;
        public UserDetails userDetails;

        public ArrayList<Coupon> getCoupon() {
            return coupon;
        }

        public String getDiscountNote() {
            return discountNote;
        }

        public int getIsCoupon() {
            return isCoupon;
        }

        public String getOrderId() {
            return orderId;
        }

        public PayMent getPayMent() {
            return payMent;
        }

        public String getPayMoney() {
            return payMoney;
        }

        public double getPayStar() {
            return payStar;
        }

        public UserDetails getUserDetails() {
            return userDetails;
        }

        public void setCoupon(ArrayList<Coupon> coupon) {
            this.coupon = coupon;
        }

        public void setDiscountNote(String discountNote) {
            this.discountNote = discountNote;
        }

        public void setIsCoupon(int isCoupon) {
            this.isCoupon = isCoupon;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setPayMent(PayMent payMent) {
            this.payMent = payMent;
        }

        public void setPayMoney(String payMoney) {
            this.payMoney = payMoney;
        }

        public void setPayStar(double payStar) {
            this.payStar = payStar;
        }

        public void setUserDetails(UserDetails userDetails) {
            this.userDetails = userDetails;
        }

        /**
         * Inner, non-static class: an instance needs an enclosing Data, as in data.new
         * DiscountArr(). Both of its values are strings stored exactly as set.
         */
        public class DiscountArr{

        public String discountMessage;
        public String discountMoney;

            public String getDiscountMessage() {
                return discountMessage;
            }

            public String getDiscountMoney() {
                return discountMoney;
            }

            public void setDiscountMessage(String discountMessage) {
                this.discountMessage = discountMessage;
            }

            public void setDiscountMoney(String discountMoney) {
                this.discountMoney = discountMoney;
            }
        }

        /**
         * Static, so coupons can be created without a Data instance, for example to fill the list
         * passed to setCoupon.
         */
        public static class Coupon {

            /**
             * end_time and id are strings stored exactly as set, with no check on their format.
             */
            public String end_time;
            public String id;
            public int jian;
            public String name;
            /**
             * Coupon keeps its own payMoney and payStar beside the ones in Data; the two pairs are
             * independent, and setting one never changes the other.
             */
            public String payMoney;
            public double payStar;
            public int type;

            public String getEnd_time() {
                return end_time;
            }

            public String getId() {
                return id;
            }

            public int getJian() {
                return jian;
            }

            public String getName() {
                return name;
            }

            public String getPayMoney() {
                return payMoney;
            }

            public double getPayStar() {
                return payStar;
            }

            public int getType() {
                return type;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setJian(int jian) {
                this.jian = jian;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPayMoney(String payMoney) {
                this.payMoney = payMoney;
            }

            public void setPayStar(double payStar) {
                this.payStar = payStar;
            }

            public void setType(int type) {
                this.type = type;
            }
        }

        /**
         * Inner class of Data, so it is built with data.new UserDetails(). All three values are
         * strings, so any numeric use needs them parsed first.
         */
        public class UserDetails {

            public String bind;
            public String coin;
            public String star;

            public String getBind() {
                return bind;
            }

            public String getCoin() {
                return coin;
            }

            public String getStar() {
                return star;
            }

            public void setBind(String bind) {
                this.bind = bind;
            }

            public void setCoin(String coin) {
                this.coin = coin;
            }

            public void setStar(String star) {
                this.star = star;
            }
        }

        /**
         * Inner class of Data holding one slot per payment option. Each slot is null until set, so
         * a caller can tell which options are present only by checking each for null.
         */
        public class PayMent {

            /**
             * Each slot has its own subclass type, so a value built as one option cannot be
             * assigned to another option's slot.
             */
            public Alipay alipay;
            public AlipayQrcode alipayQrcode;
            public BindCoins bindCoins;
            public PlatformCoin platformCoin;
            public StarCoin starCoin;
            public Wechat wechat;
            public WechatQrcode wechatQrcode;

            public Alipay getAlipay() {
                return alipay;
            }

            public AlipayQrcode getAlipayQrcode() {
                return alipayQrcode;
            }

            public BindCoins getBindCoins() {
                return bindCoins;
            }

            public PlatformCoin getPlatformCoin() {
                return platformCoin;
            }

            public StarCoin getStarCoin() {
                return starCoin;
            }

            public Wechat getWechat() {
                return wechat;
            }

            public WechatQrcode getWechatQrcode() {
                return wechatQrcode;
            }

            public void setAlipay(Alipay alipay) {
                this.alipay = alipay;
            }

            public void setAlipayQrcode(AlipayQrcode alipayQrcode) {
                this.alipayQrcode = alipayQrcode;
            }

            public void setBindCoins(BindCoins bindCoins) {
                this.bindCoins = bindCoins;
            }

            public void setPlatformCoin(PlatformCoin platformCoin) {
                this.platformCoin = platformCoin;
            }

            public void setStarCoin(StarCoin starCoin) {
                this.starCoin = starCoin;
            }

            public void setWechat(Wechat wechat) {
                this.wechat = wechat;
            }

            public void setWechatQrcode(WechatQrcode wechatQrcode) {
                this.wechatQrcode = wechatQrcode;
            }

            /**
             * Shared shape for every payment option: icon, name and pay_type strings. It is itself
             * an inner class of PayMent, so it and each subclass need an enclosing PayMent to be
             * built, for example payMent.new Alipay().
             */
            public class PayItem {
                public String icon;
                public String name;
                public String pay_type;

                public String getIcon() {
                    return icon;
                }

                public String getName() {
                    return name;
                }

                public String getPay_type() {
                    return pay_type;
                }

                public void setIcon(String icon) {
                    this.icon = icon;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setPay_type(String pay_type) {
                    this.pay_type = pay_type;
                }
            }


            /**
             * The seven subclasses add no members; their only effect is a distinct type that
             * matches each one to its PayMent field, so a Wechat cannot be stored in the alipay
             * slot.
             */
            public class Alipay extends PayItem {

            }

            public class AlipayQrcode extends PayItem {

            }

            public class BindCoins extends PayItem {

            }

            public class PlatformCoin extends PayItem {

            }

            public class StarCoin extends PayItem {
            }

            public class Wechat extends PayItem {
            }

            public class WechatQrcode extends PayItem {
            }
        }
    }


}
