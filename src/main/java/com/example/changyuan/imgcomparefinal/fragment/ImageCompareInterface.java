/*
 * Declares a two-method callback with no arguments: start and end.
 */
package com.example.changyuan.imgcomparefinal.fragment;

public interface ImageCompareInterface {
    void start();
    void end();
}
