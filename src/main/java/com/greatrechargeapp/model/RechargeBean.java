package com.greatrechargeapp.model;

// A recharge that a session update may carry.
public class RechargeBean {
}
