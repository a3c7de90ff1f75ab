/*
 * Declares the RBD image operations a service must provide: a lookup driven by a DTO, paged
 * listing, create, delete and update that report success as a boolean, and a key download returned
 * as a generic Result.
 */
package com.norravia.dfsbroker.rbd.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norravia.common.model.PageParam;
import com.norravia.common.model.Result;
import com.norravia.dfsbroker.rbd.model.Rbd;
import com.norravia.dfsbroker.rbd.model.dto.RbdCreateDTO;
import com.norravia.dfsbroker.rbd.model.dto.RbdDeleteDTO;
import com.norravia.dfsbroker.rbd.model.dto.RbdGetDTO;
import com.norravia.dfsbroker.rbd.model.dto.RbdUpdateDTO;

public interface IRbdService {

    Rbd get(RbdGetDTO rbdGetDTO);

    Page<Rbd> list(PageParam pageParam);

    boolean create(RbdCreateDTO rbdCreateDTO);

    boolean delete(RbdDeleteDTO rbdDeleteDTO);

    boolean update(RbdUpdateDTO rbdUpdateDTO);

    Result<Object> downloadKey();

}
