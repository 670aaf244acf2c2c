package com.yy.router_core;

import com.yy.router_annotation.model.RouteMeta;
import com.yy.router_core.template.IRouteGroup;
import com.yy.router_core.template.IService;

import java.util.HashMap;
import java.util.Map;

/**
 * 用于路由表对应文件中内容的缓存
 */
public class Warehouse {

    //全局路由表,Facade 路由表、路由组 组名与路由组 对应关系表
    static Map<String, Class<? extends IRouteGroup>> groupsIndex = new HashMap<>();

    //全局路由表,路由组中路径 与 路由信息对象 对应关系表
    static Map<String, RouteMeta> routes = new HashMap<>();

    //服务地址 与 服务定义信息 对应关系表 ,Service路由表
    static Map<Class, IService> services = new HashMap<>();

}
