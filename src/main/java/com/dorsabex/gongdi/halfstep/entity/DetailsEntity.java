/*
 * Carries one record's details as public fields, among them name, create_time, operator, phone,
 * address and remarks, picture references such as qr_pic and shop_pic, and a list of image
 * strings. Every field also has a getter and setter, so direct access and the accessors read and
 * write the same value.
 */
package com.dorsabex.gongdi.halfstep.entity;

import java.util.List;

public class DetailsEntity {

    /**
     * Nothing sets defaults, so any field never assigned reads as null, including images.
     */
    public String                name ;
    public String                create_time ;
    public String                operator ;
    public String                phone ;
    public String                address ;
    /**
     * operat is separate from operator; each is a plain string set on its own.
     */
    public String                operat ;
    public String                remarks ;
    public String                qr_pic ;
    /**
     * setImages keeps the caller's list itself, not a copy, so later edits to that list show
     * through getImages.
     */
    public List<String>       images ;
    public String                owner ;
    public String                brand_name ;
    public String                shop_pic ;
    public String business_pic;
    public String hygiene_pic;
    /**
     * Industrial_pic starts with a capital letter while its accessors are getIndustrial_pic and
     * setIndustrial_pic; the setter assigns it without this. because the parameter name differs
     * only in case.
     */
    public String Industrial_pic;
    /**
     * real_range and range are two independent strings; setting one does not change the other.
     */
    public String real_range;
    public String range;

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public String getBusiness_pic() {
        return business_pic;
    }

    public void setBusiness_pic(String business_pic) {
        this.business_pic = business_pic;
    }

    public String getHygiene_pic() {
        return hygiene_pic;
    }

    public void setHygiene_pic(String hygiene_pic) {
        this.hygiene_pic = hygiene_pic;
    }

    public String getIndustrial_pic() {
        return Industrial_pic;
    }

    public void setIndustrial_pic(String industrial_pic) {
        Industrial_pic = industrial_pic;
    }

    public String getReal_range() {
        return real_range;
    }

    public void setReal_range(String real_range) {
        this.real_range = real_range;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public List<String> getImages() {
        return images;
    }

    public String getShop_pic() {
        return shop_pic;
    }

    public void setShop_pic(String shop_pic) {
        this.shop_pic = shop_pic;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getOperat() {
        return operat;
    }

    public void setOperat(String operat) {
        this.operat = operat;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getQr_pic() {
        return qr_pic;
    }

    public void setQr_pic(String qr_pic) {
        this.qr_pic = qr_pic;
    }


}
