package com.example.changyuan.http.entity;

/**
 * getRegAgreement answers like getAboutUs: content {content: HTML}.
 */
public class AgreementResp extends AboutUsResp {
}
