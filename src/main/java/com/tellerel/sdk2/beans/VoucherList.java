/*
 * Holds one page of records: a code and message wrapping Data1, whose paging counts sit beside an
 * ArrayList of DataList entries, each of which may carry a GameInfo. The classes are nested three
 * deep as inner classes: DataList lives inside Data1 and GameInfo inside DataList. Making a
 * GameInfo by hand therefore needs the whole chain, for example list.new Data1(), then data1.new
 * DataList(), then entry.new GameInfo(). All members are private fields with get/set pairs that
 * store and return values unchanged, with no checks.
 */
package com.tellerel.sdk2.beans;

import java.util.ArrayList;

public class VoucherList {
    /**
     * Private, so outside code reads and writes it only through getCode and setCode; an unset code
     * reads 0.
     */
    private int code;
    /**
     * Null until setData is called; readers must check it before reaching the page or its entries.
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
     * Same paging shape as in PickList, but a separate type, so a value of one cannot be passed
     * where the other is expected. The counts are never cross-checked against each other or
     * against the list length.
     */
    public class Data1 {
        private int current_page;
        /**
         * getData hands back this same list, not a copy, so edits through it change this object;
         * it is null until set.
         */
        private ArrayList<DataList> data;
        private int last_page;
        private int per_page;
        private int total;

        public int getCurrent_page() {
            return current_page;
        }

        public ArrayList<DataList> getData() {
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

        public void setData(ArrayList<DataList> data) {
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

    /**
     * Declared inside Data1 rather than beside it, so its full name is VoucherList.Data1.DataList
     * and each instance is tied to a Data1.
     */
    public   class DataList {
        /**
         * Times are strings here, unlike the long times in PickList; neither their format nor the
         * order of start_time and end_time is checked.
         */
        private String end_time;
        /**
         * Null until set, so readers must check it before reaching into the game fields.
         */
        private GameInfo game_info;
        private int gid;
        private int id;
        private int jian;
        /**
         * money is an int here, while CreateOrder keeps amounts as strings or doubles, so moving a
         * value between these classes needs an explicit conversion.
         */
        private int money;
        private String name;
        /**
         * num, gid, id, jian, type and vip are plain ints that accept any value; an unset one
         * reads 0.
         */
        private int num;
        private String start_time;
        private int type;
        /**
         * user_name is stored as given; an empty string and null are kept as different values.
         */
        private String user_name;
        private int vip;

        public String getEnd_time() {
            return end_time;
        }

        public GameInfo getGame_info() {
            return game_info;
        }

        public int getGid() {
            return gid;
        }

        public int getId() {
            return id;
        }

        public int getJian() {
            return jian;
        }

        public int getMoney() {
            return money;
        }

        public String getName() {
            return name;
        }

        public int getNum() {
            return num;
        }

        public String getStart_time() {
            return start_time;
        }

        public int getType() {
            return type;
        }

        public String getUser_name() {
            return user_name;
        }

        public int getVip() {
            return vip;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public void setGame_info(GameInfo game_info) {
            this.game_info = game_info;
        }

        public void setGid(int gid) {
            this.gid = gid;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setJian(int jian) {
            this.jian = jian;
        }

        public void setMoney(int money) {
            this.money = money;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public void setVip(int vip) {
            this.vip = vip;
        }

        /**
         * Inner class of DataList, so it needs an enclosing DataList to be built; every field is
         * stored exactly as set.
         */
        public class GameInfo {

            private String age;
            /**
             * android_package and the string fields after it are stored as text with no format
             * check, so an empty or malformed value passes through unchanged.
             */
            private String android_package;
            private String aurl;
            private String biaoqian;
            private String content;
            private String icon;
            private int id;
            private String image;
            private String image1;
            /**
             * imgs is a single string, not a list; any splitting into parts is left to the reader.
             */
            private String imgs;
            private String ios;
            /**
             * Flag-like ints such as is_01 and is_bt accept any int, and an unset one reads 0, the
             * same as an explicit 0.
             */
            private int is_01;
            private int is_bt;
            private String language;
            private String name;
            private String name2;
            private int point;
            /**
             * size is the only double in this class; its unit is not fixed here.
             */
            private double size;
            private String summary;
            /**
             * system_type, tuijianzhishu and point are plain ints with no range check.
             */
            private int system_type;
            private int tuijianzhishu;
            private String type;
            private String version;

            public String getAge() {
                return age;
            }

            public String getAndroid_package() {
                return android_package;
            }

            public String getAurl() {
                return aurl;
            }

            public String getBiaoqian() {
                return biaoqian;
            }

            public String getContent() {
                return content;
            }

            public String getIcon() {
                return icon;
            }

            public int getId() {
                return id;
            }

            public String getImage() {
                return image;
            }

            public String getImage1() {
                return image1;
            }

            public String getImgs() {
                return imgs;
            }

            public String getIos() {
                return ios;
            }

            public int getIs_01() {
                return is_01;
            }

            public int getIs_bt() {
                return is_bt;
            }

            public String getLanguage() {
                return language;
            }

            public String getName() {
                return name;
            }

            public String getName2() {
                return name2;
            }

            public int getPoint() {
                return point;
            }

            public double getSize() {
                return size;
            }

            public String getSummary() {
                return summary;
            }

            public int getSystem_type() {
                return system_type;
            }

            public int getTuijianzhishu() {
                return tuijianzhishu;
            }

            public String getType() {
                return type;
            }

            public String getVersion() {
                return version;
            }

            public void setAge(String age) {
                this.age = age;
            }

            public void setAndroid_package(String android_package) {
                this.android_package = android_package;
            }

            public void setAurl(String aurl) {
                this.aurl = aurl;
            }

            public void setBiaoqian(String biaoqian) {
                this.biaoqian = biaoqian;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setImage1(String image1) {
                this.image1 = image1;
            }

            public void setImgs(String imgs) {
                this.imgs = imgs;
            }

            public void setIos(String ios) {
                this.ios = ios;
            }

            public void setIs_01(int is_01) {
                this.is_01 = is_01;
            }

            public void setIs_bt(int is_bt) {
                this.is_bt = is_bt;
            }

            public void setLanguage(String language) {
                this.language = language;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setName2(String name2) {
                this.name2 = name2;
            }

            public void setPoint(int point) {
                this.point = point;
            }

            public void setSize(double size) {
                this.size = size;
            }

            public void setSummary(String summary) {
                this.summary = summary;
            }

            public void setSystem_type(int system_type) {
                this.system_type = system_type;
            }

            public void setTuijianzhishu(int tuijianzhishu) {
                this.tuijianzhishu = tuijianzhishu;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setVersion(String version) {
                this.version = version;
            }
        }
    }
    }

}
