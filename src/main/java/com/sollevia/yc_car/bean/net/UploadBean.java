package com.sollevia.yc_car.bean.net;

import com.sollevia.yc_car.bean.BaseListBean;

import java.util.List;

/**
 * Reply of CommonApi.uploadFiles: the same success/tips envelope as the list replies (result stays
 * empty), and one file entry per uploaded part, in order. value is the stored path the app sends
 * back in later forms and loads through Constant.fillThumbPath.
 */
public class UploadBean extends BaseListBean<Object> {
    private List<FileBean> file;

    public List<FileBean> getFile() {
        return file;
    }

    public static class FileBean {
        private String value;

        public String getValue() {
            return value;
        }
    }
}
