/*
 * Holds one page of list results: a code and message wrapping Data1, which keeps paging counts
 * beside an ArrayList of Data2 records. Fields are private and reached only through get/set pairs
 * that store and return values as given, with no checks. Data1 and Data2 are both inner classes of
 * PickList, so building them by hand needs a PickList instance, as in pickList.new Data1(), and a
 * Data2 likewise needs pickList.new Data2().
 */
package com.tellerel.sdk2.beans;

import java.util.ArrayList;

public class PickList {
    /**
     * Private, unlike the public fields of CreateOrder, so outside code must go through the
     * accessors; an unset code reads 0.
     */
    private int code;
    /**
     * Null until setData is called, so getData must be checked before reading the page.
     */
    private Data1 data;
    private String message;

    public int getCode() {
        return code;
    }

    public Data1 getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(Data1 data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

  /**
   * Inner class of PickList, declared before Data1, which lists it. Field names keep their
   * underscore form, so the accessor names do too, for example getCard_no.
   */
  public   class Data2 {

        private String bgimg;
        private String card_no;
        private String cardname;
        private int cate;
        private String content;
        /**
         * start_time and end_time are longs here, while the records in VoucherList keep times as
         * strings; the unit is not fixed by this class, and it does not check that start comes
         * before end.
         */
        private long end_time;
        private int gid;
        private String gname;
        private int id;
        /**
         * Flag-like values such as is_huiyuan, tuijian and vip are plain ints; any int is stored,
         * and an unset one reads 0.
         */
        private int is_huiyuan;
        private String meth;
        /**
         * Stored as given, with no lower bound; a negative value is kept as is.
         */
        private int shengyu;
        private long start_time;
        private int state;
        private String tj_icon;
        private int tuijian;
        private String type;
        private int vip;

        public String getBgimg() {
            return bgimg;
        }

        public String getCard_no() {
            return card_no;
        }

        public String getCardname() {
            return cardname;
        }

        public int getCate() {
            return cate;
        }

        public String getContent() {
            return content;
        }

        public long getEnd_time() {
            return end_time;
        }

        public int getGid() {
            return gid;
        }

        public String getGname() {
            return gname;
        }

        public int getId() {
            return id;
        }

        public int getIs_huiyuan() {
            return is_huiyuan;
        }

        public String getMeth() {
            return meth;
        }

        public int getShengyu() {
            return shengyu;
        }

        public long getStart_time() {
            return start_time;
        }

        public int getState() {
            return state;
        }

        public String getTj_icon() {
            return tj_icon;
        }

        public int getTuijian() {
            return tuijian;
        }

        public String getType() {
            return type;
        }

        public int getVip() {
            return vip;
        }

        public void setBgimg(String bgimg) {
            this.bgimg = bgimg;
        }

        public void setCard_no(String card_no) {
            this.card_no = card_no;
        }

        public void setCardname(String cardname) {
            this.cardname = cardname;
        }

        public void setCate(int cate) {
            this.cate = cate;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setEnd_time(long end_time) {
            this.end_time = end_time;
        }

        public void setGid(int gid) {
            this.gid = gid;
        }

        public void setGname(String gname) {
            this.gname = gname;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIs_huiyuan(int is_huiyuan) {
            this.is_huiyuan = is_huiyuan;
        }

        public void setMeth(String meth) {
            this.meth = meth;
        }

        public void setShengyu(int shengyu) {
            this.shengyu = shengyu;
        }

        public void setStart_time(long start_time) {
            this.start_time = start_time;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setTj_icon(String tj_icon) {
            this.tj_icon = tj_icon;
        }

        public void setTuijian(int tuijian) {
            this.tuijian = tuijian;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setVip(int vip) {
            this.vip = vip;
        }
    }

    /**
     * Paging wrapper: the four counts are stored exactly as set and never cross-checked, so
     * nothing ensures that current_page lies between 1 and last_page, or that the list length
     * matches per_page.
     */
    public class Data1 {
        private int current_page;
        /**
         * getData returns this same list, not a copy, and it is null until setData is called, so
         * loop over it only after a null check.
         */
        private ArrayList<Data2> data;
        private int last_page;
        private int per_page;
        private int total;

        public int getCurrent_page() {
            return current_page;
        }

        public ArrayList<Data2> getData() {
            return data;
        }

        public int getLast_page() {
            return last_page;
        }

        public int getPer_page() {
            return per_page;
        }

        public int getTotal() {
            return total;
        }

        public void setCurrent_page(int current_page) {
            this.current_page = current_page;
        }

        public void setData(ArrayList<Data2> data) {
            this.data = data;
        }

        public void setLast_page(int last_page) {
            this.last_page = last_page;
        }

        public void setPer_page(int per_page) {
            this.per_page = per_page;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }

}
