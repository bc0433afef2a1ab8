/*
 * A class whose only method, load, takes no arguments, returns nothing and has an empty body.
 */
package com.ixviZa.myapplication.common.SharePrefrenceHelper.models;

public class VerAdapter {

    public void load() {
    }
}
