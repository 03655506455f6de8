package com.dorsabex.gongdi.halfstep.entity;

public class NearlyProjectsEntity {
}
