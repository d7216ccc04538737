package com.example.bs_develop1.zuchelibrary.net;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * 类描述：网络加载数据的接口
 */
public interface CloudAPIService {

    /*****
     * 登录 start
     *****/
    //登录
    @POST("user/login")
    Call<ResponseBody> login(@Body RequestBody requestBody);

    //获取账户列表
    @POST("user/accountpagelist")
    Call<ResponseBody> pay_type_list(@Body RequestBody requestBody);

    /*****
     * 登录 end
     *****/


    /*****
     * 委托车单接车 start
     *****/

    //调车登记-车辆及车主信息接口
    @POST("cartranin/new")
    Call<ResponseBody> CALLREGISTRATION(@Body RequestBody requestBody);

    //调车查询
    @POST("carcompany/carpagelist")
    Call<ResponseBody> CALLSEARCHCAR(@Body RequestBody requestBody);

    //调车统计数查询
    @POST("cartranin/summary/")
    Call<ResponseBody> CALLSUMMARY(@Body RequestBody requestBody);

    //调车详情查询
    @POST("cartranin/detail/")
    Call<ResponseBody> CALLDETAIL(@Body RequestBody requestBody);

    //调车还车
    @POST("cartranin/reback")
    Call<ResponseBody> CALLRETURNCAR(@Body RequestBody requestBody);

    /*****
     * 委托车单接车 end
     *****/


    /*****
     * 委托车请 start
     *****/
    //调车申请导入
    @POST("cartranout/qto/pagelist")
    Call<ResponseBody> CALLREQUESTSUMMARY(@Body RequestBody requestBody);


    //调车登记-车辆及车主信息接口
    @POST("cartranout/new")
    Call<ResponseBody> CALLOUTREGISTRATION(@Body RequestBody requestBody);


    //调车统计数查询
    @POST("cartranout/summary/")
    Call<ResponseBody> CALLOUTSUMMARY(@Body RequestBody requestBody);

    //调车详情查询
    @POST("cartranout/detail/")
    Call<ResponseBody> CALLOUTDETAIL(@Body RequestBody requestBody);


    //调车发车-提车
    @POST("cartranout/checkout")
    Call<ResponseBody> CALLOUTDISPATCHCAR(@Body RequestBody requestBody);

    //调车还车
    @POST("cartranout/reback")
    Call<ResponseBody> CALLOUTRECEIVECAR(@Body RequestBody requestBody);


    /*****
     * 委托车请 end
     *****/

    /*****
     * 通用 start
     *****/
    //订单图片
    @POST("order/picture")
    Call<ResponseBody> order_pic(@Body RequestBody requestBody);

    //小图片上传
    @POST("user/uploadfileonly")
    Call<ResponseBody> upload_pic_only(@QueryMap Map<String,String> map, @Body MultipartBody file);
    //小图片上传-单个图片
    @POST("user/uploadfileonly")
    Call<ResponseBody> upload_pic_only_single(@QueryMap Map<String,String> map, @Body MultipartBody file);


    //删除订单图片
    @POST("order/picture/del")
    Call<ResponseBody> delete_pic(@Body RequestBody requestBody);


    //获取广告标语
    @POST("pub/aderlist")
    Call<ResponseBody> GETADS(@Body RequestBody requestBody);

    //上传图片与驾驶证身份证获取信息
    @POST("user/uploadfile")
    Call<ResponseBody> upload_pic(@Body MultipartBody file);

    //上传图片与驾驶证身份证获取信息-单个图片
    @POST("user/uploadfile")
    Call<ResponseBody> upload_pic_single(@Body MultipartBody file);

    //上传图片
    @POST("user/rentphotoupload")
    Call<ResponseBody> UPLOAD_PIC(@QueryMap Map<String,String> map, @Body MultipartBody file);

    //获取车辆品牌列表
    @POST("pub/carbrandpagelist")
    Call<ResponseBody> CARBRAND(@Body RequestBody requestBody);


    //获取车型列表
    @POST("pub/carmodelpagelist")
    Call<ResponseBody> CARMODEL(@Body RequestBody requestBody);


    //检查应用版本
    @POST("pub/checkappversion")
    Call<ResponseBody> checkappversion(@Body RequestBody requestBody);

    //获取证件类型
    @POST("pub/idcardtypepagelist")
    Call<ResponseBody>  card_type_list(@Body RequestBody requestBody);

    //订单-订单详情
    @POST("order/detail")
    Call<ResponseBody> Detail(@Body RequestBody requestBody);

    //添加车辆
    @POST("carcompany/car/new")
    Call<ResponseBody> ADDNEWCAR(@Body RequestBody requestBody);

    //添加车企
    @POST("carcompany/new")
    Call<ResponseBody> ADDNEWRENTALCOMPANY(@Body RequestBody requestBody);

    //查询车企
    @POST("carcompany/pagelist")
    Call<ResponseBody> SEARCHCOMPANY(@Body RequestBody requestBody);

    //新增客户
    @POST("user/customer/new")
    Call<ResponseBody> add_customer(@Body RequestBody requestBody);

    //客户登记获取客户信息
    @POST("user/customercheck/getbyid")
    Call<ResponseBody> user_customercheck_getbyid(@Body RequestBody requestBody);


    //查询车辆列表
    @POST("user/carpagelist")
    Call<ResponseBody> SEARCHCAR(@Body RequestBody requestBody);

    //获取车辆列表
    @POST("user/carpagelist")
    Call<ResponseBody> GET_CAR_LIST(@Body RequestBody requestBody);

    //黑名单
    @POST("blacklist/check")
    Call<ResponseBody> BLACKLIST(@Body RequestBody requestBody);

    //待办事项数量
    @POST("user/warncount")
    Call<ResponseBody> GETBUSINESSCOUNT(@Body RequestBody requestBody);

    //提示信息
    @POST("customer/carinuse")
    Call<ResponseBody> QUERY_CAR_RENTING(@Body RequestBody requestBody);

        //提示信息(新版)
    @POST("customer/carinuse/v1")
    Call<ResponseBody> QUERY_CAR_RENTING_NEW(@Body RequestBody requestBody);

    //广告信息
    @POST("pub/aderlist")
    Call<ResponseBody> GETDIALOGADS(@Body RequestBody requestBody);


    //客户列表
    @POST("user/customerpagelist")
    Call<ResponseBody> CUSTOMLIST(@Body RequestBody requestBody);


    //车辆品牌列表
    @POST("pub/carbrandpagelist")
    Call<ResponseBody> GET_CAR_BRAND_LIST(@Body RequestBody requestBody);


    //车辆型号
    @POST("pub/carmodelpagelist")
    Call<ResponseBody> GET_CAR_MODEL_LIST(@Body RequestBody requestBody);

    //获取充电列表
    @POST("user/excharges/list")
    Call<ResponseBody> Get_User_Charges_List(@Body RequestBody requestBody);

    //账单列表
    @POST("bill/pagelilst")
    Call<ResponseBody> ARREARAGE(@Body RequestBody requestBody);


    //客户信息登记
    @POST("user/customercheck/new")
    Call<ResponseBody> submit_customer_info(@Body RequestBody requestBody);

    //客户信息审核列表
    @POST("user/customercheck/pagelist")
    Call<ResponseBody> check_customer_info_list(@Body RequestBody requestBody);

        //客户信息审核Post
    @POST("user/customercheck/post")
    Call<ResponseBody> check_customer(@Body RequestBody requestBody);

    /*****
     * 客户信息登记(附件图片上传) start
     *****/
    //小图片上传-单个图片
    @POST("user/uploadfileonly")
    Call<ResponseBody> uploadfile(@QueryMap Map<String,String> map, @Body MultipartBody file);
    /*****
     * 客户信息登记(附件图片上传) end
     *****/


    /*****
    * 上传图片
    *****/
    //上传图片
    @POST("user/rentphotoupload")
    Call<ResponseBody> uploadPic(@Body MultipartBody file);
    //上传图片(固定参数的完整地址)
    @POST("http://10.0.0.74:9711/user/rentphotoupload?Orderuuid=2e210083-32f8-4138-b1f3-a0f7fef2f755&Cusuuid=aedf763a-5e8f-4d6d-a51a-f47816875808&Photoname=\u8eab\u4efd\u8bc1&Phototype=1")
    Call<ResponseBody> postPic(@Body MultipartBody file);

    /*****
     * 司机管理 Start
     *****/
    //司机搜索
    @POST("user/employee/search")
    Call<ResponseBody> driver_search(@Body RequestBody requestBody);

    //调车申请中的司机搜索
    @POST("user/search")
    Call<ResponseBody> driver_search_callrequest(@Body RequestBody requestBody);

    //新增司机
    @POST("user/employee/new")
    Call<ResponseBody> user_employee_new(@Body RequestBody requestBody);
    /*****
     * 司机管理 End
     *****/

    /*****
     * 接受委托界面 start
     *****/
       //接受委托界面列表查询
        @POST("tranoutqto/pagelist")
        Call<ResponseBody> tranoutqto(@Body RequestBody requestBody);

       //接受委托不通过接口
        @POST("tranoutqto/nopass")
        Call<ResponseBody> tranoutqto_nopass(@Body RequestBody requestBody);

       //接受委托通过接口
        @POST("tranoutqto/pass")
        Call<ResponseBody> tranoutqto_pass(@Body RequestBody requestBody);

       //接受委托查询具体某一项详情接口
        @POST("tranoutqto/info")
        Call<ResponseBody> tranoutqto_info(@Body RequestBody requestBody);

       //点击派单修改接口
        @POST("tranoutqto/handler/new")
        Call<ResponseBody> tranoutqto_handler_new(@Body RequestBody requestBody);

       //在接受委托详情中获取费用等信息
        @POST("tranoutqto/detail/upd")
        Call<ResponseBody> tranoutqto_detail(@Body RequestBody requestBody);
    /*****
     * 接受委托界面 end
     *****/

    /*****
     * 预订车 start
     *****/
    //预订车调出
    @POST("prevent/tranout/new")
    Call<ResponseBody> Reservation_CallOut_Registration(@Body RequestBody requestBody);

    //预订车预定列表
    @POST("prevent/tranout/pagelist")
    Call<ResponseBody> Reservation_CallOut_List(@Body RequestBody requestBody);

    //获取订单详情
    @POST("prevent/tranout/detail")
    Call<ResponseBody> Reservation_CallOut_Detail(@Body RequestBody requestBody);

    //预订车编辑
    @POST("prevent/tranout/update")
    Call<ResponseBody> Reservation_CallOut_Edit(@Body RequestBody requestBody);

    //预订车取消
    @POST("prevent/tranout/cancel")
    Call<ResponseBody> Reservation_CallOut_Cancel(@Body RequestBody requestBody);

    //预订车发车
    @POST("prevent/tranout/plan")
    Call<ResponseBody> Reservation_CallOut_Dispatch(@Body RequestBody requestBody);

    //预订车特殊预定生成订单
    @POST("prevent/tranout/createbill")
    Call<ResponseBody> Reservation_CallOut_Special_Reservation(@Body RequestBody requestBody);

    /*****
     * 预订车 end
     *****/

    /*****
     * 预订车--驾驶订单 start
     *****/
    //预订车驾驶注册
    @POST("prevent/chauffeur/new")
    Call<ResponseBody> Reservation_OtherDrive_Registration(@Body RequestBody requestBody);

    //预订车驾驶列表
    @POST("prevent/chauffeur/pagelist")
    Call<ResponseBody> Reservation_OtherDrive_List(@Body RequestBody requestBody);

    //预订车驾驶详情
    @POST("prevent/chauffeur/detail")
    Call<ResponseBody> Reservation_OtherDrive_Detail(@Body RequestBody requestBody);

    //预订车驾驶编辑
    @POST("prevent/chauffeur/update")
    Call<ResponseBody> Reservation_OtherDrive_Edit(@Body RequestBody requestBody);

    //预订车驾驶取消
    @POST("prevent/chauffeur/cancel")
    Call<ResponseBody> Reservation_OtherDrive_Cancel(@Body RequestBody requestBody);

    //预订车驾驶发车
    @POST("prevent/chauffeur/plan")
    Call<ResponseBody> Reservation_OtherDrive_Dispatch(@Body RequestBody requestBody);

    //预订车驾驶特殊订单生成订单
    @POST("prevent/chauffeur/createbill")
    Call<ResponseBody> Reservation_OtherDrive_Special_Reservation(@Body RequestBody requestBody);
    /*****
     * 预订车--驾驶订单 end
     *****/

    /*****
     * 预订车--自驾订单 start
     *****/
    //预订车自驾注册
    @POST("prevent/selfdrive/new")
    Call<ResponseBody> Reservation_SelfDrive_Registration(@Body RequestBody requestBody);

    //预订车自驾列表
    @POST("prevent/selfdrive/pagelist")
    Call<ResponseBody> Reservation_SelfDrive_List(@Body RequestBody requestBody);

    //预订车自驾详细
    @POST("prevent/selfdrive/detail")
    Call<ResponseBody> Reservation_SelfDrive_Detail(@Body RequestBody requestBody);

    //预订车自驾编辑
    @POST("prevent/selfdrive/update")
    Call<ResponseBody> Reservation_SelfDrive_Edit(@Body RequestBody requestBody);

    //预订车自驾取消
    @POST("prevent/selfdrive/cancel")
    Call<ResponseBody> Reservation_SelfDrive_Cancel(@Body RequestBody requestBody);


    //预订车自驾发车
    @POST("prevent/selfdrive/plan")
    Call<ResponseBody> Reservation_SelfDrive_Dispatch(@Body RequestBody requestBody);

    //预订车自驾特殊订单生成订单
    @POST("prevent/selfdrive/createbill")
    Call<ResponseBody> Reservation_SelfDrive_Special_Reservation(@Body RequestBody requestBody);
    /*****
     * 预订车--自驾订单 end
     *****/

    /*****
     * 司机驾驶做临时订单调用接口（接车界面） start
     *****/
       //生成临时订单时查询
        @POST("chauffeur/pagelist")
        Call<ResponseBody> See_history(@Body RequestBody requestBody);

        //司机登记查询
        @POST("chauffeur/pagelist")
        Call<ResponseBody> chauffeur_list(@Body RequestBody requestBody);


       //在新接车订单中查询客户、车辆及时间等信息
        @POST("chauffeur/schedule/new")
        Call<ResponseBody> trip_info(@Body RequestBody requestBody);


       //司机驾驶订单登记
        @POST("chauffeur/new")
        Call<ResponseBody> chauffeur_new(@Body RequestBody requestBody);

       //行程开始
        @POST("chauffeur/tripbgn")
        Call<ResponseBody> chauffeur_tripbgn(@Body RequestBody requestBody);

       //行程结束
        @POST("chauffeur/schedule/over")
        Call<ResponseBody> chauffeur_schedule_over(@Body RequestBody requestBody);


       //包车车单详情-车辆及人员信息
        @POST("chauffeur/detail/new")
        Call<ResponseBody> od_on_reg_car_and_driver(@Body RequestBody requestBody);

        //包车车单详情-用车时长
        @POST("chauffeur/pretimes/new")
        Call<ResponseBody> od_on_reg_car_duration(@Body RequestBody requestBody);

        //包车车单详情-收费标准
        @POST("chauffeur/fee/new")
        Call<ResponseBody> od_on_reg_cost(@Body RequestBody requestBody);

        //包车车单详情-客户信息
        @POST("chauffeur/customer/new")
        Call<ResponseBody> od_on_reg_customer_info(@Body RequestBody requestBody);

        //司机驾驶订单登记
        @POST("chauffeur/new")
        Call<ResponseBody> order_list(@Body RequestBody requestBody);

        //查看接车详情
        @POST("chauffeur/orddetail")
        Call<ResponseBody> chauffeur_orddetail(@Body RequestBody requestBody);
    /*****
     * 司机驾驶做临时订单调用接口 end
     *****/

    /*****
     * 自驾车登记（现场登记） start
     *****/
        //检查车辆是否可用
        @POST("selfdrive/carcheck/new")
        Call<ResponseBody> SD_REG_ON_CAR_CHECK(@Body RequestBody requestBody);

        //获取预计时长、起止时间
        @POST("selfdrive/pretimes/new")
        Call<ResponseBody> SD_REG_ON_SITE_FOR_CAR_DURATION(@Body RequestBody requestBody);


        //获取车辆信息
        @POST("selfdrive/cardetail/new")
        Call<ResponseBody> SD_REG_ON_SITE_FOR_CAR_INFO(@Body RequestBody requestBody);

        //客户信息
        @POST("selfdrive/customer/new")
        Call<ResponseBody> SD_REG_ON_SITE_FOR_CUSTOMER_INF(@Body RequestBody requestBody);

        //订单信息直接生成订单
        @POST("selfdrive/new")
        Call<ResponseBody> sd_reg_new(@Body RequestBody requestBody);
    /*****
     * 自驾车登记（现场登记） end
     *****/

    /*****
     * 接车部分 start
     *****/
       //获取费用信息
        @POST("selfdrive/fee/new")
        Call<ResponseBody> sd_on_reg_cost(@Body RequestBody requestBody);

       //确定发车
        @POST("selfdrive/setout")
        Call<ResponseBody> sd_start_car(@Body RequestBody requestBody);

       //还车
        @POST("selfdrive/reback")
        Call<ResponseBody> sd_reback_car_info(@Body RequestBody requestBody);

        //还车费用计算
        @POST("selfdrive/reback")
        Call<ResponseBody> sd_cost_cal(@Body RequestBody requestBody);

       //接车查看订单详情
        @POST("selfdrive/orddetail")
        Call<ResponseBody> selfdrive_orddetail(@Body RequestBody requestBody);
    /*****
     * 接车部分 end
     *****/


    //接车、还车列表
    @POST("selfdrive/pagelist")
    Call<ResponseBody> GET_SD_PAGE_LIST(@Body RequestBody requestBody);


    //我的处罚记录
    @POST("violate/myviolate")
    Call<ResponseBody> myviolate(@Body RequestBody requestBody);

    //消息通知:获取消息、消息已读列表
    @POST("user/msglist")
    Call<ResponseBody> user_msglist(@Body RequestBody requestBody);

    //消息通知:标记消息已读
    @POST("user/msgread")
    Call<ResponseBody> user_msgread(@Body RequestBody requestBody);

    //获取用户信用
    @POST("user/credit/get")
    Call<ResponseBody> user_credit_get(@Body RequestBody requestBody);

    //消息通知:获取未读消息数量
    @POST("user/msgcount")
    Call<ResponseBody> user_msgcount(@Body RequestBody requestBody);

    /*****
     * 社会车辆违章记录 start
     *****/

    //获取社会车辆违章记录
    @POST("violate/proof/list")
    Call<ResponseBody> violate_prooflist(@Body RequestBody requestBody);

    //提交违章记录
    @POST("violate/sendin")
    Call<ResponseBody> violate_sendin(@Body RequestBody requestBody);
/*****
 * 社会车辆违章记录 end
 *****/

    //问题上报
    @POST("report")
    Call<ResponseBody> report(@Body RequestBody requestBody);
}
