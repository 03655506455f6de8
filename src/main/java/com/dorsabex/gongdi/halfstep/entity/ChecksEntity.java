package com.dorsabex.gongdi.halfstep.entity;

public class ChecksEntity {
}
