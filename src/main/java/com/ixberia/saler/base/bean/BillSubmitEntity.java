package com.ixberia.saler.base.bean;

/**
 * Result of an invoice application. Nothing reads its members yet.
 */
public class BillSubmitEntity {
}
