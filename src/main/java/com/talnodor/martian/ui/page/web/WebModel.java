package com.talnodor.martian.ui.page.web;

import com.talnodor.martian.mvp.MvpModel;

//data 相关 类 将网络或本地数据 组装好封装好, 由p层在v层调用的方法中调用m中定义的方法，再设置回v
class WebModel implements MvpModel {

}
