package com.ixberia.saler.base.service;

import com.ixberia.saler.base.bean.ApiResult;
import com.ixberia.saler.base.bean.BrandProduct;
import com.ixberia.saler.base.bean.BrandResult;
import com.ixberia.saler.base.bean.CommentResult;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit endpoints for brands and shop comments.
 */
public interface BrandService {
    //品牌列表
    @GET("/buyer/brand/list")
    Observable<ApiResult<BrandResult>> getBrandList();

    //品牌详情及商品
    @GET("/buyer/brand/detail")
    Observable<ApiResult<BrandProduct>> getBrandDetail(@Query("brand_id") String brandId,
                                                       @Query("province") String province,
                                                       @Query("city") String city,
                                                       @Query("county") String county);

    //店铺评论，totalNum为评论总数
    @GET("/buyer/shop/commentList")
    Observable<ApiResult<CommentResult>> getShopCommentList(@Query("shop_id") String shopId,
                                                            @Query("page") int page);
}
