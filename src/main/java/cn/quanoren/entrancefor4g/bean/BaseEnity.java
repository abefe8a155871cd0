package cn.quanoren.entrancefor4g.bean;

import java.io.Serializable;

/**
 * 数据模型的基类
 */
public class BaseEnity implements Serializable {
}
