package com.example.changyuan.http.entity;

/**
 * personReg answers like personLogin: content {token, session_id}.
 */
public class RegisterResp extends LoginResp {
}
