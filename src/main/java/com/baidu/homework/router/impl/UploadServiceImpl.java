package com.baidu.homework.router.impl;

import com.syronix.export.UploadService;

/**
 * The upload service that LiveWebRouterService hands the hybrid host. The host asks nothing of it
 * yet: UploadService declares no member.
 */
public class UploadServiceImpl implements UploadService {
}
