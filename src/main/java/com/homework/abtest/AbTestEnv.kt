/*
 * Names the experiment-list endpoints; url is a var, so it can be reassigned before request()
 * reads it.
 */
package com.homework.abtest

/**
 * 实验配置服务的环境与地址 (地址可改, 指向本机的测试服务)
 */
enum class AbTestEnv(var url: String) {
    ONLINE("https://abtest.example/abtest/experiment/list"),
    TEST("https://abtest-test.example/abtest/experiment/list")
}
