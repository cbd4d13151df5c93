package com.ixberia.saler.base.bean;

/**
 * Who handed out an exchange code. Nothing reads its members yet.
 */
public class PromoterInfoEntity {
}
