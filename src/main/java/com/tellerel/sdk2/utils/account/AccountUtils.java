package com.tellerel.sdk2.utils.account;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tellerel.sdk2.beans.MemberUserBean;
import com.tellerel.sdk2.utils.SPUtils;

import java.util.ArrayList;

/** The accounts the login screen remembers, newest first. */
public class AccountUtils {
    /** Puts the account first in the list, or takes it out when remove is true. */
    public static void save(String name, String password, boolean remove) {
        ArrayList<MemberUserBean> list = getSave();
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getName().equals(name)) {
                list.remove(i);
            }
        }
        if (!remove) {
            list.add(0, new MemberUserBean(name, password));
        }
        SPUtils.prefs().edit().putString("accounts", new Gson().toJson(list)).apply();
    }

    public static ArrayList<MemberUserBean> getSave() {
        String json = SPUtils.prefs().getString("accounts", "[]");
        return new Gson().fromJson(json, new TypeToken<ArrayList<MemberUserBean>>() {}.getType());
    }
}
