package com.norravia.dfsbroker.cluster.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.norravia.dfsbroker.cluster.model.Cluster;

/**
 * Cluster service layered on the MyBatis-Plus generic service.
 */
public interface IClusterService extends IService<Cluster> {


    Cluster about();

    /**
     * 绑定集群
     * @Param [cluster]
     * @Return com.norravia.dfsbroker.cluster.model.Cluster 绑定后的Cluster实体对象
     */
    Cluster bind(Cluster cluster);

    /**
     * 解除绑定
     * @return 是否解绑成功
     */
    boolean unbind();

    /**
     * 获取当前绑定的集群
     * @return 集群信息
     */
    Cluster getCurrentBindCluster();
}
