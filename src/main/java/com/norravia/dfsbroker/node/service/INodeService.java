package com.norravia.dfsbroker.node.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norravia.common.model.PageParam;
import com.norravia.dfsbroker.node.model.Node;

import java.util.List;

public interface INodeService {

    /**
     * 获取所有节点
     */
    List<Node> list();

    /**
     * 分页查询
     *
     * @param param
     */
    Page<Node> page(PageParam param);

    /**
     * 查询一个node节点和其信息
     *
     * @param nodeName
     */
    Node getNodeInfo(String nodeName);

    /**
     * 添加osd到一个新磁盘上
     *
     * @param nodeName
     * @param diskPath
     */
    boolean addOsd(String nodeName, String diskPath);

    /**
     * 删除一个osd
     *
     * @param osdId
     */
    boolean removeOsd(Integer osdId);

    /**
     * 验证节点是否加入ceph集群
     *
     * @param nodeName
     * @return true:可以部署 false:加入集群失败
     */
    boolean validateNode(String nodeName);

    /**
     * 验证一个磁盘是否为可用的osd
     *
     * @param nodeName
     * @param diskPath
     * @return true:不可用 false:空闲
     */
    boolean validateDeviceAvailable(String nodeName, String diskPath);

    /**
     * 验证osdId是否正在删除中
     *
     * @param osdId
     */
    boolean validateOsdId(Integer osdId);
}
