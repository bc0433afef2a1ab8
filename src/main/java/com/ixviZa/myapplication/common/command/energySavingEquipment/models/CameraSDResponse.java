/*
 * Response bean that holds an error code, a status and two Long amounts, total and used. All four
 * are boxed, so a field the reply leaves out reads as null.
 */
package com.ixviZa.myapplication.common.command.energySavingEquipment.models;

/*[SD卡信息 218/202]*/
public class CameraSDResponse extends BaseCommandResponse {
    private Integer errcode;
    private Integer status;
    /**
     * Nothing here keeps used at or below total, so code that works out free space must null-check
     * both first.
     */
    private Long total;
    private Long used;

    public Integer getErrcode() {
        return errcode;
    }

    public void setErrcode(Integer errcode) {
        this.errcode = errcode;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Long getTotal() {
        return total;
    }

    public void setTotal(Long total) {
        this.total = total;
    }

    public Long getUsed() {
        return used;
    }

    public void setUsed(Long used) {
        this.used = used;
    }
}
