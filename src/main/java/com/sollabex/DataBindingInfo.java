/*
 * Declares an empty public class in the com.sollabex package.
 */
package com.sollabex;

public class DataBindingInfo {}
