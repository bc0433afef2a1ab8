package com.ixviZa.myapplication;

/**
 * <p>This class is a annotation trigger class for data binding to be generated.</p>
 */
public class DataBindingTriggerClass {}
